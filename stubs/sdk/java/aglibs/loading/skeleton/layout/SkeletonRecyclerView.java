// Stand-in for the aglibs skeleton loader's SkeletonRecyclerView: while loading it draws placeholder rows instead of its items.
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class SkeletonRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;

    public SkeletonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    public void startLoading() {
        loading = true;
        invalidate();
    }

    public void stopLoading() {
        loading = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!loading) {
            super.dispatchDraw(canvas);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float row = 96 * density, gap = 16 * density, radius = 8 * density;
        for (float top = getPaddingTop() + gap; top + row <= getHeight(); top += row + gap) {
            canvas.drawRoundRect(getPaddingLeft() + gap, top, getWidth() - getPaddingRight() - gap, top + row, radius, radius, paint);
        }
    }
}
