/*
 * Custom view that draws one channel's guide row: a name panel on the left, then a two-hour
 * timeline of programmes starting at clock.startTime. On every pass onDraw calls buildPrograms,
 * which turns programs into ProgramSlot x ranges clipped to the window. When the view is focused,
 * onDraw uses findCurrentIndex to highlight the programme that has already started. Sizes scale
 * with config.scale: the panel is 380 units wide and the timeline 1454 units. A focus change
 * triggers a redraw.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.lantatix.canales.model.Programa;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ProgramTimelineView extends View {
    public final ViewFactory config;
    public final GuideClock clock;
    public final TextPaint textPaint;
    public final TextPaint focusTextPaint;
    public final Paint backgroundPaint;
    /**
     * Null means no guide data yet and draws a single ellipsis slot; a list with nothing inside
     * the window draws the no-guide string instead.
     */
    public List programs;
    public String title;
    public String subtitle;
    /**
     * When true, a star is drawn at the right end of the name panel and the name area shrinks to
     * make room.
     */
    public boolean favorite;

    public ProgramTimelineView(Context context, ViewFactory config, GuideClock clock) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(config, "p");
        Intrinsics.checkNotNullParameter(clock, "v");
        this.config = config;
        this.clock = clock;
        this.title = "";
        this.subtitle = "";
        this.backgroundPaint = new Paint(1);
        TextPaint textPaint2 = new TextPaint(1);
        // Programme titles use 26 units and the panel name 27 units; FontHolder.load runs before
        // listFont is read, so both paints get the loaded typeface.
        textPaint2.setTextSize(26.0F * config.scale);
        FontHolder.load(context);
        textPaint2.setTypeface(FontHolder.listFont);
        this.textPaint = textPaint2;
        TextPaint textPaint3 = new TextPaint(1);
        textPaint3.setTextSize(27.0F * config.scale);
        textPaint3.setTypeface(FontHolder.listFont);
        this.focusTextPaint = textPaint3;
        setFocusable(true);
        setClickable(true);
    }

    public final List buildPrograms() {
        List listOf;
        float scale = 380.0F * this.config.scale;
        float width = 1454.0F * this.config.scale;
        long start = this.clock.startTime;
        long span = start + 7200000L;
        if (this.programs == null) {
            listOf = MediaUtils.singletonList2(new ProgramSlot(scale, scale + width, start, "…", null));
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object next : this.programs) {
                Programa programa = (Programa) next;
                // A programme is kept when it overlaps the window at all: it ends after the window
                // start and begins before start plus two hours.
                if (programa.getFin() > start && programa.getInicio() < span) {
                    arrayList.add(next);
                }
            }
            if (arrayList.isEmpty()) {
                String string = getContext().getString(R.string.rq_sin_guia);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                listOf = MediaUtils.singletonList2(new ProgramSlot(scale, scale + width, start, string, null));
            } else {
                Iterable<Programa> list = (List) arrayList;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Programa programa2 : list) {
                    // Starts before the window are clamped to its start and ends after it to its
                    // end. Example with scale 1 and start 0: a programme from 30 to 90 minutes
                    // spans x from 0.25*1454+380 = 743.5 to 0.75*1454+380 = 1470.5.
                    long max = Math.max(programa2.getInicio(), start);
                    float f = 7200000.0F;
                    float width2 = ((Math.min(programa2.getFin(), span) - start) / f) * width + scale;
                    String titulo = programa2.getTitulo();
                    arrayList2.add(new ProgramSlot((((float) (max - start)) / f) * width + scale, width2, max, titulo, programa2));
                }
                listOf = arrayList2;
            }
        }
        return listOf;
    }

    /**
     * Scans from the last slot backwards and returns the index of the last slot whose start is not
     * after now, or 0 when every slot starts later. Example: slots at 20:00, 20:30 and 21:00 with
     * now at 20:45 give index 1.
     */
    public final int findCurrentIndex(List list) {
        int i = -1;
        int lastIndex = list.size();
        ListIterator listIterator = list.listIterator(lastIndex);
        while (listIterator.hasPrevious()) {
            long slotStart = ((ProgramSlot) listIterator.previous()).startTime;
            long now = this.clock.currentTime;
            // A clock time of 0 falls back to the system time.
            if (now == 0L) {
                now = System.currentTimeMillis();
            }
            if (slotStart <= now) {
                // After previous(), nextIndex() is the index of the element just returned.
                i = listIterator.nextIndex();
                break;
            }
        }
        if (i < 0) {
            return 0;
        }
        return i;
    }

    @Override
    public final void onDraw(Canvas cv) {
        Intrinsics.checkNotNullParameter(cv, "cv");
        float width = (float) getWidth();
        float l = (float) getHeight();
        // Separator thickness of 1.5 units, taken off the right and bottom edges of the panel and
        // of each slot.
        float f = 1.5F * this.config.scale;
        float panelWidth = 380.0F * this.config.scale;
        TextPaint textPaint2 = this.textPaint;
        // Baseline that centres the text vertically: with height 60, ascent -20 and descent 6 it
        // is 30 + 7 = 37.
        float rowTop = (l / 2.0F) - ((textPaint2.descent() + (textPaint2.ascent())) / 2.0F);
        this.backgroundPaint.setColor(-16777216);
        cv.drawRect(0.0F, 0.0F, width, l, this.backgroundPaint);
        this.backgroundPaint.setColor(isFocused() ? -15329770 : -16053493);
        cv.drawRect(0.0F, 0.0F, panelWidth - f, l - f, this.backgroundPaint);
        float right = panelWidth - f;
        float nameRight = right - (16.0F * this.config.scale);
        if (this.favorite) {
            this.focusTextPaint.setColor(-3164869);
            float starX = nameRight - this.focusTextPaint.measureText("★");
            cv.drawText("★", starX, rowTop, this.focusTextPaint);
            nameRight = starX - (10.0F * this.config.scale);
        }
        this.focusTextPaint.setColor(isFocused() ? -1 : -3618616);
        String str = this.title;
        // An empty title shows only the subtitle; otherwise title and subtitle are joined with a
        // space. The name is ellipsized to the space left after the 18-unit margin, never less
        // than zero.
        if (str.length() == 0) {
            str = this.subtitle;
        } else {
            str = StringUtils3.concat(str, " ", this.subtitle);
        }
        CharSequence ellipsize = TextUtils.ellipsize(str, this.focusTextPaint, RangesKt.coerceAtLeast(nameRight - (18.0F * this.config.scale), 0.0F), TextUtils.TruncateAt.END);
        TextPaint textPaint3 = this.focusTextPaint;
        cv.drawText(ellipsize, 0, ellipsize.length(), 18.0F * this.config.scale, rowTop, textPaint3);
        List buildPrograms = buildPrograms();
        // When the view is not focused, -1 matches no slot, so no programme is highlighted.
        int findCurrentIndex = isFocused() ? findCurrentIndex(buildPrograms) : -1;
        int i2 = 0;
        for (Object element : buildPrograms) {
            int next = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ProgramSlot slot = (ProgramSlot) element;
            if (i2 == findCurrentIndex) {
                this.backgroundPaint.setColor(-1);
                cv.drawRect(slot.left, 0.0F, slot.right - f, l - f, this.backgroundPaint);
            }
            // Each slot gets a separator on its right edge. Its title is ellipsized to the slot
            // width less 30 units and is not drawn when nothing remains.
            this.backgroundPaint.setColor(-14935012);
            cv.drawRect(slot.right - f, 0.0F, slot.right, l, this.backgroundPaint);
            this.textPaint.setColor(i2 == findCurrentIndex ? -16777216 : -3618616);
            float f2 = slot.right - slot.left;
            String title2 = slot.title;
            float textWidth = RangesKt.coerceAtLeast(f2 - (30.0F * this.config.scale), 0.0F);
            TextUtils.TruncateAt subtitleEnd = TextUtils.TruncateAt.END;
            CharSequence lengthTitle = TextUtils.ellipsize(title2, this.textPaint, textWidth, subtitleEnd);
            Intrinsics.checkNotNull(lengthTitle);
            if (lengthTitle.length() > 0) {
                cv.drawText(lengthTitle, 0, lengthTitle.length(), (14.0F * this.config.scale) + slot.left, rowTop, this.textPaint);
            }
            i2 = next;
        }
        this.backgroundPaint.setColor(-14935012);
        cv.drawRect(0.0F, l - f, width, l, this.backgroundPaint);
        long a = System.currentTimeMillis();
        // The now-marker is 2 units wide and is drawn only while the system time lies inside the
        // two-hour window, using the same x mapping as the slots.
        if (a >= this.clock.startTime && a < this.clock.startTime + 7200000) {
            float currentX = panelWidth + (((float) (a - this.clock.startTime)) / 7200000.0F) * (1454.0F * this.config.scale);
            this.backgroundPaint.setColor(-9474193);
            cv.drawRect(currentX - (1.0F * this.config.scale), 0.0F, currentX + (1.0F * this.config.scale), l, this.backgroundPaint);
        }
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Redraws so that the focus-dependent colours and the current-programme highlight update.
        invalidate();
    }
}
