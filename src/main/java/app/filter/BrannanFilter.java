/*
 * Five-texture lookup filter: the constructor gives LookupFilterBase a fragment shader and the
 * count 5, then fills bitmaps[0..4] with asset images whose names line up with the shader's
 * sampler comments for inputImageTexture2 to 6. The shader maps each channel through the process
 * table, applies a fixed 3x3 color matrix, blends in a blowout-table sample by distance from the
 * center, passes the result through a contrast table, mixes it 50% with a luma-indexed table, and
 * ends with a per-channel screen table.
 */
package app.filter;

import android.content.Context;

import com.lansosdk.box.BitmapLoader;

public class  BrannanFilter extends LookupFilterBase{
	
	
	/**
	 * Runs the asset-loading constructor first and only then overwrites fragmentShader, so the
	 * caller's shader replaces the built-in one while all five lookup bitmaps stay loaded.
	 */
	public  BrannanFilter( Context context,String fragmentShader) {
		this(context);
		this.fragmentShader=fragmentShader;
	}
	  public  BrannanFilter(Context context) {
		// The blowout weight is smoothstep(0,1,d), where d is the squared distance from the center
		// in [-1,1] coordinates: at the center d=0, so the blowout sample is used fully, and at a
		// corner d=2 the weight clamps to 1, keeping the unblended texel.
		super(" varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture2;  //process\n uniform sampler2D inputImageTexture3;  //blowout\n uniform sampler2D inputImageTexture4;  //contrast\n uniform sampler2D inputImageTexture5;  //luma\n uniform sampler2D inputImageTexture6;  //screen\n \n mat3 saturateMatrix = mat3(\n                            1.105150,\n                            -0.044850,\n                            -0.046000,\n                            -0.088050,\n                            1.061950,\n                            -0.089200,\n                            -0.017100,\n                            -0.017100,\n                            1.132900);\n \n vec3 luma = vec3(.3, .59, .11);\n \n void main()\n {\n     \n     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n     \n     vec2 lookup;\n     lookup.y = 0.5;\n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture2, lookup).r;\n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture2, lookup).g;\n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture2, lookup).b;\n     \n     texel = saturateMatrix * texel;\n     \n     \n     vec2 tc = (2.0 * textureCoordinate) - 1.0;\n     float d = dot(tc, tc);\n     vec3 sampled;\n     lookup.y = 0.5;\n     lookup.x = texel.r;\n     sampled.r = texture2D(inputImageTexture3, lookup).r;\n     lookup.x = texel.g;\n     sampled.g = texture2D(inputImageTexture3, lookup).g;\n     lookup.x = texel.b;\n     sampled.b = texture2D(inputImageTexture3, lookup).b;\n     float value = smoothstep(0.0, 1.0, d);\n     texel = mix(sampled, texel, value);\n     \n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture4, lookup).r;\n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture4, lookup).g;\n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture4, lookup).b;\n     \n     \n     lookup.x = dot(texel, luma);\n     texel = mix(texture2D(inputImageTexture5, lookup).rgb, texel, .5);\n\n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture6, lookup).r;\n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture6, lookup).g;\n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture6, lookup).b;\n     \n     gl_FragColor = vec4(texel, 1.0);\n }",
				5);
		
        bitmaps[0]=BitmapLoader.load(context, "assets://LSResource/brannan_process.png",0,0);
        bitmaps[1]=BitmapLoader.load(context, "assets://LSResource/brannan_blowout.png",0,0);
        bitmaps[2]=BitmapLoader.load(context, "assets://LSResource/brannan_contrast.png",0,0);
        bitmaps[3]=BitmapLoader.load(context, "assets://LSResource/brannan_luma.png",0,0);
        bitmaps[4]=BitmapLoader.load(context, "assets://LSResource/brannan_screen.png",0,0);
	}
}
