/*
 * Five-texture lookup filter: the constructor gives LookupFilterBase a fragment shader and the
 * count 5, and loads five asset bitmaps whose names line up with the shader's inputImageTexture2
 * to 6 comments. The shader maps the input through a curves table, mixes it 50% with an overlay
 * table indexed by a weighted gray value, and applies a saturation matrix. It then does a
 * two-dimensional vignette lookup, blends in a blowout table by distance from the center, and ends
 * with a per-channel map table.
 */
package app.filter;

import android.content.Context;

import com.lansosdk.box.BitmapLoader;

public class EarlyBirdFilter extends LookupFilterBase {

	/**
	 * Loads all five bitmaps through the one-argument constructor, then replaces fragmentShader
	 * with the caller's string.
	 */
	public EarlyBirdFilter(Context context,String fragmentShader) {
		this(context);
		this.fragmentShader=fragmentShader;
		
	}
	
	public EarlyBirdFilter(Context context) {
		super(" \n varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture2; //earlyBirdCurves\n uniform sampler2D inputImageTexture3; //earlyBirdOverlay\n uniform sampler2D inputImageTexture4; //vig\n uniform sampler2D inputImageTexture5; //earlyBirdBlowout\n uniform sampler2D inputImageTexture6; //earlyBirdMap\n \n const mat3 saturate = mat3(\n                            1.210300,\n                            -0.089700,\n                            -0.091000,\n                            -0.176100,\n                            1.123900,\n                            -0.177400,\n                            -0.034200,\n                            -0.034200,\n                            1.265800);\n const vec3 rgbPrime = vec3(0.25098, 0.14640522, 0.0); \n const vec3 desaturate = vec3(.3, .59, .11);\n \n void main()\n {\n     \n     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n     \n     \n     vec2 lookup;    \n     lookup.y = 0.5;\n     \n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture2, lookup).r;\n     \n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture2, lookup).g;\n     \n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture2, lookup).b;\n     \n     float desaturatedColor;\n     vec3 result;\n     desaturatedColor = dot(desaturate, texel);\n     \n     \n     lookup.x = desaturatedColor;\n     result.r = texture2D(inputImageTexture3, lookup).r;\n     lookup.x = desaturatedColor;\n     result.g = texture2D(inputImageTexture3, lookup).g;\n     lookup.x = desaturatedColor;\n     result.b = texture2D(inputImageTexture3, lookup).b;\n     \n     texel = saturate * mix(texel, result, .5);\n     \n     vec2 tc = (2.0 * textureCoordinate) - 1.0;\n     float d = dot(tc, tc);\n     \n     vec3 sampled;\n     lookup.y = .5;\n     \n     /*\n      lookup.x = texel.r;\n      sampled.r = texture2D(inputImageTexture4, lookup).r;\n      \n      lookup.x = texel.g;\n      sampled.g = texture2D(inputImageTexture4, lookup).g;\n      \n      lookup.x = texel.b;\n      sampled.b = texture2D(inputImageTexture4, lookup).b;\n      \n      float value = smoothstep(0.0, 1.25, pow(d, 1.35)/1.65);\n      texel = mix(texel, sampled, value);\n      */\n     \n     //---\n     \n     lookup = vec2(d, texel.r);\n     texel.r = texture2D(inputImageTexture4, lookup).r;\n     lookup.y = texel.g;\n     texel.g = texture2D(inputImageTexture4, lookup).g;\n     lookup.y = texel.b;\n     texel.b    = texture2D(inputImageTexture4, lookup).b;\n     float value = smoothstep(0.0, 1.25, pow(d, 1.35)/1.65);\n     \n     //---\n     \n     lookup.x = texel.r;\n     sampled.r = texture2D(inputImageTexture5, lookup).r;\n     lookup.x = texel.g;\n     sampled.g = texture2D(inputImageTexture5, lookup).g;\n     lookup.x = texel.b;\n     sampled.b = texture2D(inputImageTexture5, lookup).b;\n     texel = mix(sampled, texel, value);\n     \n     \n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture6, lookup).r;\n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture6, lookup).g;\n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture6, lookup).b;\n     \n     gl_FragColor = vec4(texel, 1.0);\n }", 5);
				
		
        bitmaps[0] = BitmapLoader.load(context, "assets://LSResource/early_bird_curves.png",0,0);
        bitmaps[1] = BitmapLoader.load(context, "assets://LSResource/earlybird_overlay_map.png",0,0);
        bitmaps[2] = BitmapLoader.load(context, "assets://LSResource/vignette_map.png",0,0);
        bitmaps[3] = BitmapLoader.load(context, "assets://LSResource/earlybird_blowout.png",0,0);
        bitmaps[4] = BitmapLoader.load(context, "assets://LSResource/earlybird_map.png",0,0);
		
	}
	
}
