/*
 * Scales each RGBA channel of the input by its own factor: the fragment shader multiplies red,
 * green, blue and alpha by four float uniforms, and onDrawArraysPre sets those from params each
 * time it runs. Uniform locations for singleStepOffset and params are cached in fields by either
 * onInit overload, and params is public, so callers change the factors by writing into that array.
 */
package app.filter;

import android.opengl.GLES20;

import com.lansosdk.box.bk;

public class ChannelPercentFilter extends FilterBase
{
	  private static final String TWO_INPUT_VERTEX_SHADER =

			"attribute vec4 position;\n" +
			        "attribute vec4 inputTextureCoordinate;\n" +
			        "attribute vec4 inputTextureCoordinate2;\n" +
			        " \n" +
			        "varying vec2 textureCoordinate;\n" +
			        "varying vec2 textureCoordinate2;\n" +
			        " \n" +
			        "void main()\n" +
			        "{\n" +
			        "    gl_Position = position;\n" +
			        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
			        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
			        "}";

	  private static final String FRAGMENT_SHADER =        
		        
			"varying vec2 textureCoordinate;\n" +
			        "uniform sampler2D inputImageTexture2;\n" +
			        "uniform sampler2D inputImageTexture3;\n" +
			        "uniform sampler2D inputImageTexture4;\n" +
			        " \n" +
			        " uniform lowp float alphaPercent;\n" +
			        " uniform lowp float redPercent;\n" +
			        " uniform lowp float greenPercent;\n" +
			        " uniform lowp float bluePercent;\n" +
			        "\n" +
			        "void main() {\n" +
			        "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
			        "    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);" +
			        "}\n" ;
		    
		
		 public int singleStepOffsetLocation;               
		    public int paramsLocation;                        
		    
		    /**
		     * Index order is red, green, blue, alpha; with these defaults an opaque white pixel
		     * comes out as (0.4, 0.7, 0.38, 0.3).
		     */
		    public float[] params = new float[]{0.4f, 0.7f, 0.38f, 0.3f};  
		    
		    
		  public ChannelPercentFilter() {
				super(TWO_INPUT_VERTEX_SHADER, FRAGMENT_SHADER);
			}
		    
			@Override
		    public void onDestroy() 
		    {
		       destroy();
		    }

			    
		    @Override
		    public void onInit()
		    {
		        super.onInit();
		        singleStepOffsetLocation = GLES20.glGetUniformLocation(mGLProgId, "singleStepOffset");
		        paramsLocation = GLES20.glGetUniformLocation(mGLProgId, "params");
		       
		    }

			    
		    @Override
		    public void onOutputSizeChanged(final int width, final int height)
		    {
		    	mOutputWidth= width;
		    	mOutputHeight =height;
		        // Each axis gets the size of one pixel in texture coordinates; for 1280x720 that
		        // is (1/1280, 1/720), about (0.00078, 0.00139). A zero width or height yields
		        // Infinity from float division rather than an exception.
		        setFloatVec2(singleStepOffsetLocation, new float[] {1.0f / width, 1.0f / height});
		    }

			@Override
			public void onInit(int programHandle) {
				// Takes the program handle from the caller and refreshes the cached locations
				// against it without calling super.onInit.
				this.mGLProgId=programHandle;
				
				singleStepOffsetLocation = GLES20.glGetUniformLocation(mGLProgId, "singleStepOffset");
		        paramsLocation = GLES20.glGetUniformLocation(mGLProgId, "params");
			}

			@Override
			public String getFragmentShader() {
				
				return FRAGMENT_SHADER;
			}
			@Override
			public void onDrawArraysPre()
		    {
		           bk.b(paramsLocation, params);
		           // The four channel uniforms are looked up by name on every call rather than
		           // cached, and this is where params indices are tied to channels: 0 red, 1
		           // green, 2 blue, 3 alpha.
		           GLES20.glUniform1f(GLES20.glGetUniformLocation(mGLProgId, "redPercent"), params[0]);
		           GLES20.glUniform1f(GLES20.glGetUniformLocation(mGLProgId, "greenPercent"), params[1]);
		           GLES20.glUniform1f(GLES20.glGetUniformLocation(mGLProgId, "bluePercent"), params[2]);
		           GLES20.glUniform1f(GLES20.glGetUniformLocation(mGLProgId, "alphaPercent"), params[3]);
		    }

 
}
