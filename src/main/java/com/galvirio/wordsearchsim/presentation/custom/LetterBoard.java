/*
 * Draws a char grid and turns touch drags into cell selections. The cell size is the content width
 * divided by the column count, and onMeasure asks for a height that keeps cells square. Drawing,
 * hit testing and streak ends all use getCellSize and the cell-centre helpers. A drag starts on
 * ACTION_DOWN inside a cell, each move snaps the end again through snapSelection and reports the
 * letters so far, and ACTION_UP reports the final line. The view never judges answers itself; a
 * found streak appears only when addStreak is called.
 */
package com.galvirio.wordsearchsim.presentation.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.commons.math.Vec2;
import com.galvirio.wordsearchsim.domain.model.Direction;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of letters with square cells sized from the view's width. The player drags along a straight
 * line of cells (horizontal, vertical or exact diagonal); found words keep a streak drawn over
 * their cells.
 */
public class LetterBoard extends View {

    /**
     * onSelectionDrag fires on touch-down and on every move with the letters under the current
     * line; onSelectionEnd fires once, on lift, with both end cells.
     */
    public interface OnLetterSelectionListener {
        void onSelectionDrag(String letters);

        void onSelectionEnd(int startRow, int startCol, int endRow, int endCol, String letters);
    }

    /**
     * A line between two cells in grid coordinates. It serves both for kept streaks and for the
     * live selection; a one-cell line has equal ends.
     */
    private static class Streak {
        final int startRow;
        final int startCol;
        final int endRow;
        final int endCol;

        Streak(int startRow, int startCol, int endRow, int endCol) {
            this.startRow = startRow;
            this.startCol = startCol;
            this.endRow = endRow;
            this.endCol = endCol;
        }
    }

    private final Paint mLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStreakPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Streak> mStreaks = new ArrayList<>();

    /**
     * Null until setGrid is called; every drawing and touch path first checks the column count,
     * which is 0 while this is null.
     */
    private char[][] mGrid;
    private OnLetterSelectionListener mListener;
    /**
     * Set only while a drag is in progress; a move or lift that arrives without it is ignored.
     */
    private Streak mSelection;

    public LetterBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetterPaint.setColor(ContextCompat.getColor(context, R.color.text));
        mLetterPaint.setTextAlign(Paint.Align.CENTER);
        initStreakPaint(mStreakPaint, ContextCompat.getColor(context, R.color.streak));
        initStreakPaint(mSelectionPaint, ContextCompat.getColor(context, R.color.streak_selection));
    }

    /**
     * Stroke style makes each streak a thick line; its width is set on every frame in onDraw,
     * because it depends on the cell size.
     */
    private static void initStreakPaint(Paint paint, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnLetterSelectionListener(OnLetterSelectionListener listener) {
        mListener = listener;
    }

    public void setGrid(char[][] grid) {
        mGrid = grid;
        // requestLayout is needed because the measured height depends on the row and column counts
        // of the new grid.
        requestLayout();
        invalidate();
    }

    public void addStreak(int startRow, int startCol, int endRow, int endCol) {
        mStreaks.add(new Streak(startRow, startCol, endRow, endCol));
        // Only a redraw is needed, since a streak does not change the view's size.
        invalidate();
    }

    private int getRowCount() {
        return mGrid == null ? 0 : mGrid.length;
    }

    private int getColCount() {
        return mGrid == null || mGrid.length == 0 ? 0 : mGrid[0].length;
    }

    private float getCellSize() {
        // e.g. width 500 with 10 px padding on each side and 8 columns gives 480 / 8 = 60 px
        // cells. Callers check for zero columns before using it.
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / getColCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getPaddingTop() + getPaddingBottom();
        // Height is the padding plus content width × rows ÷ columns; e.g. 480 px of content, 10
        // rows and 8 columns give 600 px, so cells are 60 px square. The integer division rounds
        // down. With no grid, only the padding is asked for.
        if (getColCount() > 0) {
            height += (width - getPaddingLeft() - getPaddingRight()) * getRowCount() / getColCount();
        }
        // resolveSize lets a parent's exact or at-most height win; the cell size still comes from
        // the width, so the lower rows can fall outside a shorter view.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getColCount() == 0) {
            return;
        }
        float cell = getCellSize();
        // The stroke is 80% of a cell wide, which leaves a gap between streaks on neighbouring
        // rows.
        mStreakPaint.setStrokeWidth(cell * 0.8f);
        mSelectionPaint.setStrokeWidth(cell * 0.8f);
        // Lines are drawn before the letters so the letters stay on top; the live selection is
        // drawn after the kept streaks.
        for (Streak streak : mStreaks) {
            drawStreak(canvas, streak, mStreakPaint);
        }
        if (mSelection != null) {
            drawStreak(canvas, mSelection, mSelectionPaint);
        }

        mLetterPaint.setTextSize(cell * 0.6f);
        // The ascent is negative, so −(ascent + descent) / 2 moves the baseline down from the cell
        // centre by half the glyph height, which centres each letter vertically.
        float baseline = -(mLetterPaint.ascent() + mLetterPaint.descent()) / 2;
        for (int row = 0; row < getRowCount(); row++) {
            for (int col = 0; col < getColCount(); col++) {
                canvas.drawText(String.valueOf(mGrid[row][col]), getCellCenterX(col),
                        getCellCenterY(row) + baseline, mLetterPaint);
            }
        }
    }

    private void drawStreak(Canvas canvas, Streak streak, Paint paint) {
        canvas.drawLine(getCellCenterX(streak.startCol), getCellCenterY(streak.startRow),
                getCellCenterX(streak.endCol), getCellCenterY(streak.endRow), paint);
    }

    private float getCellCenterX(int col) {
        return getPaddingLeft() + (col + 0.5f) * getCellSize();
    }

    private float getCellCenterY(int row) {
        return getPaddingTop() + (row + 0.5f) * getCellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getColCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // floor is used rather than a cast: a touch just above or left of the content
                // gives −0.5, which floors to −1 and is rejected, while a cast would give 0.
                int row = (int) Math.floor((event.getY() - getPaddingTop()) / getCellSize());
                int col = (int) Math.floor((event.getX() - getPaddingLeft()) / getCellSize());
                if (!isInGrid(row, col)) {
                    return false;
                }
                // The selection starts as a single cell, so the first letter is reported at once.
                mSelection = new Streak(row, col, row, col);
                onSelectionChanged();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mSelection == null) {
                    return false;
                }
                mSelection = snapSelection(event.getX(), event.getY());
                onSelectionChanged();
                return true;
            case MotionEvent.ACTION_UP:
                if (mSelection == null) {
                    return false;
                }
                // The lift point is snapped again because it can differ from the position of the
                // last move.
                Streak selection = snapSelection(event.getX(), event.getY());
                // The selection is cleared before the listener runs, so a redraw the listener
                // causes through addStreak no longer shows it.
                mSelection = null;
                invalidate();
                if (mListener != null) {
                    mListener.onSelectionEnd(selection.startRow, selection.startCol,
                            selection.endRow, selection.endCol, getLetters(selection));
                }
                return true;
            // A cancel drops the selection without telling the listener.
            case MotionEvent.ACTION_CANCEL:
                mSelection = null;
                invalidate();
                return true;
        }
        return false;
    }

    private void onSelectionChanged() {
        invalidate();
        if (mListener != null) {
            mListener.onSelectionDrag(getLetters(mSelection));
        }
    }

    /**
     * The line from the selection's start cell towards the touch point, snapped onto the nearest of
     * the eight directions and cut at the grid's edge.
     */
    private Streak snapSelection(float x, float y) {
        int startRow = mSelection.startRow;
        int startCol = mSelection.startCol;
        // Touch offset from the start cell's centre, measured in cells.
        Vec2 touch = new Vec2((x - getCellCenterX(startCol)) / getCellSize(),
                (y - getCellCenterY(startRow)) / getCellSize());
        Direction best = null;
        // Starting at 0 keeps only directions that point towards the touch; a touch exactly on the
        // start centre scores 0 for every direction, leaves best null and selects just the start
        // cell.
        float bestDot = 0;
        for (Direction direction : Direction.values()) {
            // Each direction is normalized so diagonals compete fairly with straight lines; the
            // largest dot product belongs to the direction with the smallest angle to the touch.
            float dot = touch.dot(Vec2.normalize(new Vec2(direction.x, direction.y)));
            if (dot > bestDot) {
                bestDot = dot;
                best = direction;
            }
        }
        if (best == null) {
            return new Streak(startRow, startCol, startRow, startCol);
        }
        Vec2 step = new Vec2(best.x, best.y);
        // Cell count along best is the projection onto the step divided by the step's squared
        // length; e.g. a touch at (2.6, 2.4) with diagonal step (1, 1) gives 5.0 / 2 = 2.5, which
        // rounds to 3.
        int steps = Math.round(touch.dot(step) / step.dot(step));
        // Steps are cut one at a time until the end cell lies inside the grid, so dragging past an
        // edge stops at the last cell; the loop never goes below 0.
        while (steps > 0 && !isInGrid(startRow + steps * best.y, startCol + steps * best.x)) {
            steps--;
        }
        return new Streak(startRow, startCol, startRow + steps * best.y, startCol + steps * best.x);
    }

    private boolean isInGrid(int row, int col) {
        return row >= 0 && row < getRowCount() && col >= 0 && col < getColCount();
    }

    private String getLetters(Streak streak) {
        // signum gives −1, 0 or 1 on each axis. Snapped lines are straight or exact diagonals, so
        // the larger axis difference plus one is the number of cells; e.g. (1,1)→(3,3) has steps
        // (1,1) and length 3.
        int rowStep = Integer.signum(streak.endRow - streak.startRow);
        int colStep = Integer.signum(streak.endCol - streak.startCol);
        int length = Math.max(Math.abs(streak.endRow - streak.startRow),
                Math.abs(streak.endCol - streak.startCol)) + 1;
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < length; i++) {
            letters.append(mGrid[streak.startRow + i * rowStep][streak.startCol + i * colStep]);
        }
        return letters.toString();
    }
}
