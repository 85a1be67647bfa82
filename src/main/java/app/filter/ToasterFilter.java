/*
 * Five-texture lookup filter: the constructor gives LookupFilterBase a fragment shader and the
 * count 5, and loads five asset bitmaps whose names line up with the shader's inputImageTexture2
 * to 6 comments. The shader samples the metal texture at the pixel's own position and pairs each
 * of its channels with the matching input channel as 2D coordinates into the soft-light table. The
 * result then passes through a curves table, a radius-by-channel overlay table and a color-shift
 * table.
 */
package app.filter;

import android.content.Context;

import com.lansosdk.box.BitmapLoader;

public class ToasterFilter extends LookupFilterBase {

	/**
	 * Keeps the five bitmaps loaded by the one-argument constructor and only swaps in the caller's
	 * shader string.
	 */
	public ToasterFilter( Context context,String fragmentShader) {
		this(context);
		this.fragmentShader=fragmentShader;
	}
	public ToasterFilter(Context context) {
		// The curves and color-shift tables are read at y=0.16666, 0.5 and 0.833333 for red, green
		// and blue, which are the centers of three equal horizontal bands. The overlay lookup's x
		// is dot(tc,tc), which runs from 0 at the center to 2 at a corner.
		super(" varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture2; //toasterMetal\n uniform sampler2D inputImageTexture3; //toasterSoftlight\n uniform sampler2D inputImageTexture4; //toasterCurves\n uniform sampler2D inputImageTexture5; //toasterOverlayMapWarm\n uniform sampler2D inputImageTexture6; //toasterColorshift\n \n void main()\n {\n     lowp vec3 texel;\n     mediump vec2 lookup;\n     vec2 blue;\n     vec2 green;\n     vec2 red;\n     lowp vec4 tmpvar_1;\n     tmpvar_1 = texture2D (inputImageTexture, textureCoordinate);\n     texel = tmpvar_1.xyz;\n     lowp vec4 tmpvar_2;\n     tmpvar_2 = texture2D (inputImageTexture2, textureCoordinate);\n     lowp vec2 tmpvar_3;\n     tmpvar_3.x = tmpvar_2.x;\n     tmpvar_3.y = tmpvar_1.x;\n     texel.x = texture2D (inputImageTexture3, tmpvar_3).x;\n     lowp vec2 tmpvar_4;\n     tmpvar_4.x = tmpvar_2.y;\n     tmpvar_4.y = tmpvar_1.y;\n     texel.y = texture2D (inputImageTexture3, tmpvar_4).y;\n     lowp vec2 tmpvar_5;\n     tmpvar_5.x = tmpvar_2.z;\n     tmpvar_5.y = tmpvar_1.z;\n     texel.z = texture2D (inputImageTexture3, tmpvar_5).z;\n     red.x = texel.x;\n     red.y = 0.16666;\n     green.x = texel.y;\n     green.y = 0.5;\n     blue.x = texel.z;\n     blue.y = 0.833333;\n     texel.x = texture2D (inputImageTexture4, red).x;\n     texel.y = texture2D (inputImageTexture4, green).y;\n     texel.z = texture2D (inputImageTexture4, blue).z;\n     mediump vec2 tmpvar_6;\n     tmpvar_6 = ((2.0 * textureCoordinate) - 1.0);\n     mediump vec2 tmpvar_7;\n     tmpvar_7.x = dot (tmpvar_6, tmpvar_6);\n     tmpvar_7.y = texel.x;\n     lookup = tmpvar_7;\n     texel.x = texture2D (inputImageTexture5, tmpvar_7).x;\n     lookup.y = texel.y;\n     texel.y = texture2D (inputImageTexture5, lookup).y;\n     lookup.y = texel.z;\n     texel.z = texture2D (inputImageTexture5, lookup).z;\n     red.x = texel.x;\n     green.x = texel.y;\n     blue.x = texel.z;\n     texel.x = texture2D (inputImageTexture6, red).x;\n     texel.y = texture2D (inputImageTexture6, green).y;\n     texel.z = texture2D (inputImageTexture6, blue).z;\n     lowp vec4 tmpvar_8;\n     tmpvar_8.w = 1.0;\n     tmpvar_8.xyz = texel;\n     gl_FragColor = tmpvar_8;\n }",  5);
		
		
        bitmaps[0]=BitmapLoader.load(context, "assets://LSResource/toaster_metal.png",0,0);
        bitmaps[1]=BitmapLoader.load(context, "assets://LSResource/toaster_soft_light.png",0,0);
        bitmaps[2]=BitmapLoader.load(context, "assets://LSResource/toaster_curves.png",0,0);
        bitmaps[3]=BitmapLoader.load(context, "assets://LSResource/toaster_overlay_map_warm.png",0,0);
        bitmaps[4]=BitmapLoader.load(context, "assets://LSResource/toaster_color_shift.png",0,0);
		
	}
	
}
