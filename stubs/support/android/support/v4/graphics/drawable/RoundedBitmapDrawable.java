// Stand-in for the Android support library's RoundedBitmapDrawable, written for this project: a
// BitmapDrawable that, once circular, draws its bitmap clipped to the circle inside its bounds.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class RoundedBitmapDrawable extends BitmapDrawable {
    private final Path mPath = new Path();
    private boolean mCircular;

    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setCircular(boolean circular) {
        mCircular = circular;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mCircular) {
            super.draw(canvas);
            return;
        }
        Rect bounds = getBounds();
        mPath.reset();
        mPath.addCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        // Fills the whole bounds and is clipped; the support library fits a centered square.
        super.draw(canvas);
        canvas.restore();
    }
}
