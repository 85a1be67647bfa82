/*
 * Text layer record; of the constructor's arguments, only the layer id, reference id and text are
 * kept.
 */
package ae.calvolor;

public class TextLayer{

    public final long layerId;
    public final String refId;
    public final String text;

    public TextLayer(long layerId,String refId,String text,
                     String fontfamily,double katerning,int start_cap,int mid_cap,double spacing,
                     double text_size,int top,int red,int green,boolean bold){

     this.layerId = layerId;
     this.refId = refId;
     this.text = text;
     }
}
