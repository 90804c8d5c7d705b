package softpro.naseemali;

/**
 * Stand-in for ShapedNavigationView's ShapedViewSettings (softpro.naseemali, not served on Maven
 * Central): holds the drawer's shape and has the drawer redraw its background when it changes.
 */
public class ShapedViewSettings {

    public static final int ARC_CONCAVE = 0;
    public static final int ARC_CONVEX = 1;
    public static final int ROUNDED_RECT = 2;
    public static final int WAVES = 3;
    public static final int BOTTOM_ROUND = 4;
    public static final int FULL_ROUND = 5;
    public static final int WAVES_INDEFINITE = 6;

    private final ShapedNavigationView view;
    private int shapeType = ARC_CONCAVE;

    ShapedViewSettings(ShapedNavigationView view) {
        this.view = view;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        view.redrawBackground();
    }

    int getShapeType() {
        return shapeType;
    }
}
