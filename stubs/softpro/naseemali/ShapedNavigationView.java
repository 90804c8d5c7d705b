package softpro.naseemali;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;

/**
 * Stand-in for ShapedNavigationView (softpro.naseemali, not served on Maven Central): a
 * NavigationView whose background is drawn in the shape chosen through getSettings(). The shapes
 * bend its outer (right) edge; WAVES_INDEFINITE is drawn as still, closer waves.
 */
public class ShapedNavigationView extends NavigationView {

    /** Shapes are drawn in a 100 x 100 box that PathShape stretches over the drawer. */
    private static final float BOX = 100f;

    private final ShapedViewSettings settings = new ShapedViewSettings(this);
    private final int backgroundColor;

    public ShapedNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) getBackground()).getColor();
        } else {
            TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            backgroundColor = theme.getColor(0, 0);
            theme.recycle();
        }
        redrawBackground();
    }

    public ShapedViewSettings getSettings() {
        return settings;
    }

    void redrawBackground() {
        ShapeDrawable shape = new ShapeDrawable(new PathShape(shapePath(settings.getShapeType()), BOX, BOX));
        shape.getPaint().setColor(backgroundColor);
        setBackground(shape);
    }

    private static Path shapePath(int shapeType) {
        Path path = new Path();
        path.moveTo(0, 0);
        switch (shapeType) {
            case ShapedViewSettings.ARC_CONVEX:
                path.lineTo(80, 0);
                path.quadTo(120, 50, 80, 100);
                break;
            case ShapedViewSettings.ROUNDED_RECT:
                path.lineTo(90, 0);
                path.quadTo(100, 0, 100, 10);
                path.lineTo(100, 90);
                path.quadTo(100, 100, 90, 100);
                break;
            case ShapedViewSettings.WAVES:
                waves(path, 4);
                break;
            case ShapedViewSettings.BOTTOM_ROUND:
                path.lineTo(100, 0);
                path.lineTo(100, 70);
                path.quadTo(100, 100, 70, 100);
                break;
            case ShapedViewSettings.FULL_ROUND:
                path.lineTo(70, 0);
                path.quadTo(100, 0, 100, 30);
                path.lineTo(100, 70);
                path.quadTo(100, 100, 70, 100);
                break;
            case ShapedViewSettings.WAVES_INDEFINITE:
                waves(path, 10);
                break;
            default: // ARC_CONCAVE
                path.lineTo(100, 0);
                path.quadTo(60, 50, 100, 100);
                break;
        }
        path.lineTo(0, 100);
        path.close();
        return path;
    }

    /** The right edge as a wavy line of the given number of waves, between x 85 and 100. */
    private static void waves(Path path, int count) {
        float step = BOX / count;
        path.lineTo(92.5f, 0);
        for (int i = 0; i < count; i++) {
            path.quadTo(i % 2 == 0 ? 100 : 85, step * i + step / 2, 92.5f, step * (i + 1));
        }
    }
}
