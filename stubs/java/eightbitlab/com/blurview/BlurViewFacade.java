// Stand-in for Dimezis' BlurView library (eightbitlab.com.blurview), which no registry here serves:
// the settings chain that BlurView.setupWith returns.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int overlayColor);
}
