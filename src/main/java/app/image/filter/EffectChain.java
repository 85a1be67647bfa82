package app.image.filter;

/**
 * The effects a one-picture pad draws a picture with: a blur of a radius.
 */
public class EffectChain {

    public float blurRadius;

    public void setBlurRadius(float radius) {
        blurRadius = radius;
    }
}
