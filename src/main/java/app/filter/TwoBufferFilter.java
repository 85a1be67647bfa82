/*
 * FilterBase subclass that creates two bv instances at construction, setting n to true on
 * primaryBuffer and to false on secondaryBuffer.
 */
package app.filter;

import com.lansosdk.box.bv;

public class TwoBufferFilter extends FilterBase
{
	//2个渲染Buffer。 
    public bv primaryBuffer = null;
    public bv secondaryBuffer = null;
    
    public TwoBufferFilter() {
		super();
		primaryBuffer = new bv();
		primaryBuffer.n = true;
		
		secondaryBuffer = new  bv();
		secondaryBuffer.n = false;
	}
    
}
