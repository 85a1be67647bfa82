/*
 * Masks the input by the red channel of a second texture: where that red is exactly 0.0 the output
 * is fully transparent black, and everywhere else the input color is kept with red as its alpha.
 */
package app.filter;

public class MaskFilter extends MaskedFilterBase{

	public MaskFilter() {
		
		super("varying highp vec2 textureCoordinate;\n"+
	 " varying highp vec2 textureCoordinate2;\n"+
		        "\n"+
		" uniform sampler2D inputImageTexture2;\n"+
		 " \n"+
		 " void main()\n"+
		 " {\n"+
		 "     mediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"+
		 "     mediump vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n"+
		 "     if (textureColor2.r==0.0)\t\t\tgl_FragColor=vec4(0.0);\n"+
		 "\t\telse \n"+
		 " \t\t\tgl_FragColor=vec4(textureColor.rgb,textureColor2.r);\n"+
		 " }");
	}
	
}
