/*
 * Keeps one loaded SeatMap, a stack of area ids, a pan and zoom transform and the current
 * selection. load renews the token when expired, reads and parses the map's JSON on an io thread
 * and hands it to showSeatMap on the main thread, which drops the old selection and markers and
 * fits the map to the view. Touches go to the scale and gesture detectors: drags and zooms change
 * translation and scale, and a confirmed tap is turned into map coordinates, hit-tested and passed
 * to select, which reports through report to the listener. onDraw, hit testing and marker
 * placement all use the same mapping: screen = translate + map × scale.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.model.Block;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.Group;
import de.dravirix.app.seatmap.model.GroupTicketRule;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.Row;
import de.dravirix.app.seatmap.model.Seat;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapRule;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.seatmap.model.Selectable;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Draws a seat map (stage, blocks, rows of seats, standing areas) on a Canvas and lets the user pan,
 * zoom and select. The map of an area is read from the screen's base URL
 * ("&fun=seatmap&areaId=…&key…" answered with JSON, see parseSeatMap). A tap on a block that leads to
 * an area selects the block; a tap on a seat selects as many seats side by side in its group as
 * the ticket count asks for; a tap on a standing area selects it. Every selection is checked
 * against the price category filter, the gap rule and the group ticket rule and reported to the
 * listener.
 */
public class SeatMapView extends FrameLayout {

    private static final String TAG = "SeatMapView";
    /**
     * Zoom limits relative to fitScale: with a fit scale of 0.8 the scale stays between 0.4 and
     * 9.6.
     */
    private static final float MIN_SCALE_FACTOR = 0.5f;
    private static final float MAX_SCALE_FACTOR = 12f;

    /**
     * seatMapLoaded receives null when loading fails.
     */
    public interface SeatMapViewListener {
        void seatMapWillLoad(String areaId);

        void seatMapLoaded(SeatMap seatMap);

        void seatSelectionChanged(SeatMap seatMap, List<Selectable> selectables, SeatMapSelectionError currentSeatMapSelectionError);

        /**
         * The finger's position in screen pixels, not map coordinates.
         */
        void onDrag(int x, int y);

        /**
         * Distance in map units and angle in degrees from the map point at the view centre to the
         * stage centre.
         */
        void stageDirectionChanged(float distance, float angle);
    }

    private SeatMapViewListener listener;
    private final RefreshTokenService refreshTokenService = new RefreshTokenService();
    /**
     * The top entry is the area shown: loadSeatMapWithId pushes, goBackOneMap pops, loadSeatMap
     * clears first.
     */
    private final Deque<String> areaStack = new ArrayDeque<>();
    /**
     * Views added by addPreselectedMarker; positionMarkers keeps them on their map points, and
     * showSeatMap removes them when a new map arrives.
     */
    private final List<View> markers = new ArrayList<>();
    /**
     * Used to resolve "pc" ids while parsing, so it must be set before a map loads; an unknown id
     * leaves the seat or area with a null category.
     */
    private List<PriceCategory> priceCategories = new ArrayList<>();
    /**
     * Null means no filter.
     */
    private PriceCategory currentPriceCategory;
    private SeatMapRule seatMapRule = SeatMapRule.NONE;
    /**
     * Values below 1 count as 1, see count.
     */
    private int ticketSelectionCount = 1;
    private SeatMap seatMap;
    /**
     * The item the current selection started from; updateSelection selects it again so a new count
     * or filter rebuilds the selection around the same seat.
     */
    private Selectable anchor;
    /**
     * Replaced as a whole by report and showSeatMap; onTap reads it to deselect and onDraw to
     * highlight.
     */
    private List<Selectable> selection = new ArrayList<>();
    private Disposable loadSubscription;
    /**
     * True from the start of a load until it succeeds or fails; pause leaves it true, so refresh
     * knows to load again.
     */
    private boolean loadPending;

    private float scale = 1f;
    private float fitScale = 1f;
    private float translateX;
    private float translateY;
    /**
     * Set when the map or the view size changes; fitToView runs only while it is set and both a
     * map and a non-zero size exist, so whichever comes last triggers the fit.
     */
    private boolean fitPending;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public SeatMapView(Context context) {
        this(context, null);
    }

    public SeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns the map drawing on.
        setWillNotDraw(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the finger's movement reversed, so subtracting them moves the
                // map with the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                transformChanged();
                if (listener != null) {
                    listener.onDrag((int) e2.getX(), (int) e2.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only once a double tap is ruled out, so a double tap
                // zooms without selecting.
                onTap(toMapX(e.getX()), toMapY(e.getY()));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Doubles the zoom around the tap point, within the scale limits.
                zoomBy(2f, e.getX(), e.getY());
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setListener(SeatMapViewListener listener) {
        this.listener = listener;
    }

    public void setPriceCategories(List<PriceCategory> priceCategories) {
        // Null becomes an empty list so parsing can always loop over it.
        this.priceCategories = priceCategories != null ? priceCategories : new ArrayList<>();
    }

    public void setCurrentPriceCategory(PriceCategory priceCategory) {
        this.currentPriceCategory = priceCategory;
        // A new filter rebuilds the selection at once.
        updateAfterSeatChange();
    }

    public void setSeatMapRule(SeatMapRule seatMapRule) {
        this.seatMapRule = seatMapRule != null ? seatMapRule : SeatMapRule.NONE;
    }

    public void setTicketSelectionCount(int count) {
        // Only stores the count; the selection changes when updateSelection is called.
        this.ticketSelectionCount = count;
    }

    public int getTicketSelectionCount() {
        return ticketSelectionCount;
    }

    public float getScale() {
        return scale;
    }

    /** Loads the first map of the event; earlier maps are forgotten. */
    public void loadSeatMap(String areaId) {
        areaStack.clear();
        loadSeatMapWithId(areaId);
    }

    /** Loads the map of an area on top of the current one; goBackOneMap returns from it. */
    public void loadSeatMapWithId(String areaId) {
        areaStack.push(areaId);
        load(areaId);
    }

    /** Returns to the map shown before; false when this is the first map. */
    public boolean goBackOneMap() {
        // With one entry the first map is shown and there is nothing to go back to.
        if (areaStack.size() < 2) {
            return false;
        }
        // Drops the current area, then loads the one now on top.
        areaStack.pop();
        load(areaStack.peek());
        return true;
    }

    /**
     * Draws the current map again, keeping the selection; a map whose load was cut short (pause)
     * is loaded again.
     */
    public void refresh() {
        // Loads again when no map is shown or the last load was cut off; otherwise only markers
        // and drawing are refreshed.
        if ((seatMap == null || loadPending) && !areaStack.isEmpty()) {
            load(areaStack.peek());
        } else {
            positionMarkers();
            invalidate();
        }
    }

    public void pause() {
        if (loadSubscription != null) {
            // Disposing ends a running load without either callback, which leaves loadPending
            // true.
            loadSubscription.dispose();
            loadSubscription = null;
        }
    }

    public void destroy() {
        pause();
        listener = null;
        // Without map and listener, later taps and draws do nothing and no callbacks are made.
        seatMap = null;
        removeAllViews();
        markers.clear();
    }

    /** Shows a seat or standing area held from an earlier selection. */
    public void addPreselectedMarker(View marker) {
        // Placed at once from the current transform; before measuring, its layout params give its
        // size.
        markers.add(marker);
        addView(marker);
        positionMarkers();
    }

    /**
     * Availability of the price categories (or the filter) changed: the selection is made again
     * from the seat it started at, or dropped when that one cannot be selected any more.
     */
    public void updateAfterSeatChange() {
        updateSelection();
    }

    /** The ticket count changed: the selection is made again from the seat it started at. */
    public void updateSelection() {
        if (seatMap == null) {
            return;
        }
        // Without an anchor nothing is selected, so only a redraw is needed.
        if (anchor != null) {
            select(anchor);
        }
        invalidate();
    }

    private void load(String areaId) {
        pause();
        if (listener != null) {
            listener.seatMapWillLoad(areaId);
        }
        // The context must be a SeatMapContextHandler to supply the URLs; otherwise
        // seatMapWillLoad has been called but no seatMapLoaded follows.
        final SeatMapContextHandler handler = getContext() instanceof SeatMapContextHandler
                ? (SeatMapContextHandler) getContext() : null;
        if (handler == null) {
            Log.w(TAG, "No seat map context to load " + areaId + " from");
            return;
        }
        loadPending = true;
        // Renewal is skipped while the token is valid; the map is read only after it completes, so
        // getBaseUrl sees a renewed base URL.
        Completable token = refreshTokenService.refreshToken(handler, true);
        loadSubscription = token
                .andThen(Single.fromCallable(() -> readSeatMap(handler.getBaseUrl(), areaId)))
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(this::showSeatMap, e -> {
                    // A failure reports a null map; the previously shown map, if any, stays.
                    loadPending = false;
                    Log.w(TAG, "Loading seat map " + areaId, e);
                    if (listener != null) {
                        listener.seatMapLoaded(null);
                    }
                });
    }

    private SeatMap readSeatMap(String baseUrl, String areaId) throws Exception {
        // The seatmap function and area id are appended to the base URL, e.g. areaId A1 adds
        // "&fun=seatmap&areaId=A1".
        String url = baseUrl + "&fun=seatmap&areaId=" + areaId;
        Request request = new Request.Builder().url(url).get().build();
        // A blocking call, run on the io scheduler by load; try-with-resources closes the response
        // on every path.
        try (Response response = Injector.getApplicationComponent().okHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Non-success status codes become errors that reach load's error handler.
                throw new IllegalStateException("Seat map " + areaId + ": http " + response.code());
            }
            // Parsed into generic maps and lists; a top level that is not an object gives null.
            Map<String, Object> json = Type.asMap(new Gson().fromJson(response.body().charStream(), Object.class));
            if (json == null) {
                throw new IllegalStateException("Seat map " + areaId + ": no data");
            }
            return parseSeatMap(json, baseUrl, areaId);
        }
    }

    /**
     * The map's JSON: {"id", "key", "width", "height", "seatSize", "stage": {x, y, w, h},
     * "blocks": [{"id", "name", "areaId" (a block leading to an area), x, y, w, h,
     * "rows": [{"id", "name", "groups": [{"id", "seats": [{"id", x, y, "pc", "free", "holds"}]}]}],
     * "gaAreas": [{"id", "name", x, y, w, h, "pc", "free", "holds"}]}]}. "pc" is a price category id.
     */
    private SeatMap parseSeatMap(Map<String, Object> json, String baseUrl, String areaId) {
        // Category id to category, so seats and areas get the instances from priceCategories.
        Map<String, PriceCategory> categories = new HashMap<>();
        for (PriceCategory category : priceCategories) {
            categories.put(category.getId(), category);
        }
        // A missing "id" falls back to the requested area id, a missing seat size to 10, missing
        // width or height to 0; the stage is null without w or h.
        SeatMap map = new SeatMap(Type.asString(json.get("id"), areaId), Type.asString(json.get("key")), baseUrl,
                number(json.get("width")), number(json.get("height")),
                Type.asInt(json.get("seatSize"), 10), rect(Type.asMap(json.get("stage"))), priceCategories);
        List<Object> blocks = Type.asList(json.get("blocks"));
        if (blocks == null) {
            return map;
        }
        for (Object b : blocks) {
            Map<String, Object> bm = Type.asMap(b);
            // A block with "areaId" leads to another map; its bounds come from its own x, y, w and
            // h.
            Block block = new Block(Type.asString(bm.get("id")), Type.asString(bm.get("name")),
                    Type.asString(bm.get("areaId")), rect(bm));
            List<Object> rows = Type.asList(bm.get("rows"));
            for (Object r : rows != null ? rows : Collections.emptyList()) {
                Map<String, Object> rm = Type.asMap(r);
                Row row = new Row(Type.asString(rm.get("id")), Type.asString(rm.get("name")));
                List<Object> groups = Type.asList(rm.get("groups"));
                for (Object g : groups != null ? groups : Collections.emptyList()) {
                    Map<String, Object> gm = Type.asMap(g);
                    Group group = new Group(Type.asString(gm.get("id")));
                    List<Object> seats = Type.asList(gm.get("seats"));
                    for (Object s : seats != null ? seats : Collections.emptyList()) {
                        Map<String, Object> sm = Type.asMap(s);
                        // x and y are the seat's centre in map units; "free" defaults to false
                        // when absent.
                        group.getSeats().add(new Seat(Type.asString(sm.get("id")),
                                number(sm.get("x")), number(sm.get("y")),
                                categories.get(Type.asString(sm.get("pc"))), Type.asString(sm.get("holds")),
                                Type.asBool(sm.get("free"), false)));
                    }
                    row.getGroups().add(group);
                }
                block.getRows().add(row);
            }
            List<Object> areas = Type.asList(bm.get("gaAreas"));
            for (Object a : areas != null ? areas : Collections.emptyList()) {
                Map<String, Object> am = Type.asMap(a);
                // A missing "free" gives 0 free places.
                block.getGeneralAdmissionAreas().add(new GeneralAdmissionArea(Type.asString(am.get("id")),
                        Type.asString(am.get("name")), rect(am), categories.get(Type.asString(am.get("pc"))),
                        Type.asString(am.get("holds")), Type.asInt(am.get("free"), 0)));
            }
            map.getBlocks().add(block);
        }
        return map;
    }

    /**
     * Missing or non-numeric values become 0.
     */
    private static float number(Object value) {
        Float number = Type.asFloat(value);
        return number != null ? number : 0f;
    }

    private static RectF rect(Map<String, Object> m) {
        // Without both w and h there is no rectangle; x and y default to 0, e.g. x 10, y 20, w
        // 100, h 50 give 10,20 to 110,70.
        if (m == null || m.get("w") == null || m.get("h") == null) {
            return null;
        }
        float x = number(m.get("x"));
        float y = number(m.get("y"));
        return new RectF(x, y, x + number(m.get("w")), y + number(m.get("h")));
    }

    private void showSeatMap(SeatMap loaded) {
        loadPending = false;
        seatMap = loaded;
        // Selection and anchor belong to the old map, so they are dropped along with all markers.
        anchor = null;
        selection = new ArrayList<>();
        for (View marker : markers) {
            removeView(marker);
        }
        markers.clear();
        // Forces a fit even if the size is unchanged; without a size yet, onSizeChanged fits
        // later.
        fitPending = true;
        fitToView();
        if (listener != null) {
            listener.seatMapLoaded(loaded);
        }
        invalidate();
    }

    // ---- selection ----

    private void onTap(float x, float y) {
        if (seatMap == null) {
            return;
        }
        Selectable hit = hitTest(x, y);
        if (hit == null) {
            return;
        }
        // Tapping any selected item clears the whole selection, not only that item.
        if (selection.contains(hit)) {
            anchor = null;
            report(new ArrayList<>(), SeatMapSelectionError.NONE);
            return;
        }
        select(hit);
    }

    private Selectable hitTest(float x, float y) {
        Seat nearest = null;
        // Seats count only within one seat size of the tap; distances are compared squared, e.g.
        // seat size 10 gives a bound of 100, i.e. 10 units.
        float best = seatMap.getSeatSize() * seatMap.getSeatSize();
        for (Block block : seatMap.getBlocks()) {
            // A block leading to an area or a standing area that contains the tap is returned at
            // once, even over a nearer seat found in an earlier block.
            if (block.getAreaId() != null && block.getBounds() != null && block.getBounds().contains(x, y)) {
                return block;
            }
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                if (area.getBounds() != null && area.getBounds().contains(x, y)) {
                    return area;
                }
            }
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        float dx = seat.getX() - x;
                        float dy = seat.getY() - y;
                        float d = dx * dx + dy * dy;
                        // With <= an equally near seat found later wins.
                        if (d <= best) {
                            best = d;
                            nearest = seat;
                        }
                    }
                }
            }
        }
        return nearest;
    }

    private boolean passesFilter(PriceCategory category) {
        // Compared by id, so equal categories from different objects still match.
        return currentPriceCategory == null
                || (category != null && currentPriceCategory.getId().equals(category.getId()));
    }

    private int count() {
        // Zero or negative counts are treated as one ticket.
        return Math.max(1, ticketSelectionCount);
    }

    private void select(Selectable target) {
        anchor = target;
        if (target instanceof Block) {
            // A block is always reported without error; it only leads to its area.
            report(Collections.singletonList(target), SeatMapSelectionError.NONE);
        } else if (target instanceof GeneralAdmissionArea) {
            GeneralAdmissionArea area = (GeneralAdmissionArea) target;
            // An area that cannot be selected or is filtered out clears selection and anchor and
            // reports NONE rather than an error.
            if (!area.isSelectable() || !passesFilter(area.getPriceCategory())) {
                anchor = null;
                report(new ArrayList<>(), SeatMapSelectionError.NONE);
            } else if (area.getFreeStances() < count()) {
                report(new ArrayList<>(), SeatMapSelectionError.NOT_ENOUGH_STANCES);
            } else {
                report(Collections.singletonList(target), groupRuleCheck(area.getPriceCategory()));
            }
        } else {
            selectSeats((Seat) target);
        }
    }

    /**
     * Takes count seats side by side in the tapped seat's group, the tapped one among them,
     * trying the run that starts at it first and then the runs reaching further left. A run must
     * be selectable in the tapped seat's price category and keep the gap rule.
     */
    private void selectSeats(Seat tapped) {
        // Same as for areas: clears anchor and selection without an error.
        if (!tapped.isSelectable() || !passesFilter(tapped.getPriceCategory())) {
            anchor = null;
            report(new ArrayList<>(), SeatMapSelectionError.NONE);
            return;
        }
        List<Seat> seats = groupOf(tapped);
        int index = seats.indexOf(tapped);
        int count = count();
        // Each run that gets past the free check overwrites this, so the last such run decides the
        // error reported.
        SeatMapSelectionError failure = SeatMapSelectionError.NOT_ENOUGH_STANCES;
        // Starts from index down to index − count + 1, so every tried run holds the tapped seat;
        // e.g. index 5 and count 3 try 5–7, then 4–6, then 3–5.
        for (int start = index; start > index - count; start--) {
            int end = start + count - 1;
            // Runs that would reach past either end of the group are skipped.
            if (start < 0 || end >= seats.size()) {
                continue;
            }
            boolean free = true;
            boolean samePrice = true;
            for (int i = start; i <= end; i++) {
                Seat seat = seats.get(i);
                if (!seat.isSelectable() || !passesFilter(seat.getPriceCategory())) {
                    free = false;
                    break;
                }
                // Compared by identity, which works because parseSeatMap hands out shared category
                // instances.
                if (seat.getPriceCategory() != tapped.getPriceCategory()) {
                    samePrice = false;
                }
            }
            if (!free) {
                continue;
            }
            if (!samePrice) {
                failure = SeatMapSelectionError.DIFFERENT_PRICE_CATEGORY;
                continue;
            }
            SeatMapSelectionError gapError = gapRuleCheck(seats, start, end);
            if (gapError != SeatMapSelectionError.NONE) {
                failure = gapError;
                continue;
            }
            // A copy of the sublist, so later changes to the group do not alter the reported
            // selection.
            report(new ArrayList<Selectable>(seats.subList(start, end + 1)), groupRuleCheck(tapped.getPriceCategory()));
            return;
        }
        report(new ArrayList<>(), failure);
    }

    private List<Seat> groupOf(Seat seat) {
        for (Block block : seatMap.getBlocks()) {
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    if (group.getSeats().contains(seat)) {
                        return group.getSeats();
                    }
                }
            }
        }
        // A seat in no group is treated as a group of one.
        return Collections.singletonList(seat);
    }

    /** Free seats left between the run and the next taken seat or group end, on each side. */
    private SeatMapSelectionError gapRuleCheck(List<Seat> seats, int start, int end) {
        if (seatMapRule == SeatMapRule.NONE) {
            return SeatMapSelectionError.NONE;
        }
        int left = 0;
        // Counts open seats leftward from the run until a taken or selected seat or the group
        // start.
        for (int i = start - 1; i >= 0 && isOpen(seats.get(i)); i--) {
            left++;
        }
        int right = 0;
        for (int i = end + 1; i < seats.size() && isOpen(seats.get(i)); i++) {
            right++;
        }
        if (seatMapRule == SeatMapRule.JACKET_SEAT) {
            // E.g. open, run, run, open, open gives left 1 and right 2, which breaks the rule.
            return (left == 1 || right == 1) ? SeatMapSelectionError.JACKET_SEAT_RULE_VIOLATED : SeatMapSelectionError.NONE;
        }
        // Breaks only with open seats on both sides; e.g. left 0 and right 2 passes, since the run
        // closes up on the left.
        return (left > 0 && right > 0) ? SeatMapSelectionError.ARMAGEDDON_RULE_VIOLATED : SeatMapSelectionError.NONE;
    }

    private static boolean isOpen(Seat seat) {
        // A selected seat counts as taken, so gaps are measured against seats already held too.
        return seat.isFree() && !seat.isSelected();
    }

    /** A count the group ticket rule does not allow is only a hint: the selection stands. */
    private SeatMapSelectionError groupRuleCheck(PriceCategory category) {
        GroupTicketRule rule = category != null ? category.getGroupTicketRule() : null;
        // When the rule rejects the count, the hint is returned and the caller still reports the
        // selection.
        if (rule != null && !rule.allows(count())) {
            return SeatMapSelectionError.ROW_RULE_HINT;
        }
        return SeatMapSelectionError.NONE;
    }

    private void report(List<Selectable> selectables, SeatMapSelectionError error) {
        // The listener gets the same list that is now drawn as selected.
        selection = selectables;
        invalidate();
        if (listener != null) {
            listener.seatSelectionChanged(seatMap, selectables, error);
        }
    }

    // ---- transform ----

    private float toMapX(float x) {
        return (x - translateX) / scale;
    }

    private float toMapY(float y) {
        return (y - translateY) / scale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamped around fitScale, e.g. fitScale 1, scale 10 and factor 2 ask for 20 and get 12.
        float newScale = Math.max(fitScale * MIN_SCALE_FACTOR, Math.min(fitScale * MAX_SCALE_FACTOR, scale * factor));
        float mapX = toMapX(focusX);
        float mapY = toMapY(focusY);
        scale = newScale;
        // The focus's map point is taken before the scale changes, then the translation is solved
        // so that point stays under the focus.
        translateX = focusX - mapX * scale;
        translateY = focusY - mapY * scale;
        transformChanged();
    }

    private void fitToView() {
        if (seatMap == null || getWidth() == 0 || getHeight() == 0 || !fitPending) {
            return;
        }
        fitPending = false;
        // Zero or negative sizes count as 1 so the divisions below stay finite.
        float w = seatMap.getWidth() > 0 ? seatMap.getWidth() : 1;
        float h = seatMap.getHeight() > 0 ? seatMap.getHeight() : 1;
        // E.g. a 1000 × 500 view and a 2000 × 500 map give min(0.5, 1) = 0.5, translate x 0 and y
        // (500 − 250) / 2 = 125.
        fitScale = Math.min(getWidth() / w, getHeight() / h);
        scale = fitScale;
        translateX = (getWidth() - w * scale) / 2f;
        translateY = (getHeight() - h * scale) / 2f;
        transformChanged();
    }

    private void transformChanged() {
        positionMarkers();
        invalidate();
        if (seatMap != null && seatMap.getStage() != null && listener != null) {
            // Vector from the map point at the view centre to the stage centre; the angle comes
            // from atan2 in degrees, 0 pointing right and positive downward.
            float dx = seatMap.getStage().centerX() - toMapX(getWidth() / 2f);
            float dy = seatMap.getStage().centerY() - toMapY(getHeight() / 2f);
            listener.stageDirectionChanged((float) Math.hypot(dx, dy), (float) Math.toDegrees(Math.atan2(dy, dx)));
        }
    }

    private void positionMarkers() {
        for (View marker : markers) {
            float x;
            float y;
            if (marker instanceof SeatView) {
                Seat seat = ((SeatView) marker).getSeat();
                x = seat.getX();
                y = seat.getY();
            } else if (marker instanceof GeneralAdmissionAreaView
                    && ((GeneralAdmissionAreaView) marker).getArea().getBounds() != null) {
                RectF bounds = ((GeneralAdmissionAreaView) marker).getArea().getBounds();
                x = bounds.centerX();
                y = bounds.centerY();
            } else {
                continue;
            }
            // Before measuring, the layout params give the size; negative values such as
            // MATCH_PARENT are clamped to 0 below.
            int w = marker.getWidth() > 0 ? marker.getWidth() : marker.getLayoutParams() != null ? marker.getLayoutParams().width : 0;
            int h = marker.getHeight() > 0 ? marker.getHeight() : marker.getLayoutParams() != null ? marker.getLayoutParams().height : 0;
            // Centres the marker on its map point in screen pixels.
            marker.setX(translateX + x * scale - Math.max(w, 0) / 2f);
            marker.setY(translateY + y * scale - Math.max(h, 0) / 2f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change refits, discarding the user's zoom and pan.
        fitPending = true;
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event; the gesture detector is skipped during a pinch so a
        // pinch neither pans nor taps.
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // All touches are consumed by the map.
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seatMap == null) {
            return;
        }
        int available = ContextCompat.getColor(getContext(), R.color.seatmap_available);
        int unavailable = ContextCompat.getColor(getContext(), R.color.seatmap_unavailable);
        int border = ContextCompat.getColor(getContext(), R.color.seatmap_block_border);
        int selected = ContextCompat.getColor(getContext(), R.color.seatmap_selection_view_fill);
        int selectedStroke = ContextCompat.getColor(getContext(), R.color.seatmap_selection_view_stroke);

        canvas.save();
        // Same mapping that toMapX and toMapY invert, so drawing matches hit testing.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        // E.g. seat size 10 gives radius 4, stroke max(1, 1) = 1 and text size 10 in map units.
        float seatRadius = seatMap.getSeatSize() * 0.4f;
        strokePaint.setStrokeWidth(Math.max(1f, seatMap.getSeatSize() * 0.1f));
        textPaint.setTextSize(seatMap.getSeatSize());

        if (seatMap.getStage() != null) {
            fillPaint.setColor(Color.DKGRAY);
            canvas.drawRect(seatMap.getStage(), fillPaint);
        }
        for (Block block : seatMap.getBlocks()) {
            if (block.getBounds() != null) {
                boolean chosen = selection.contains(block);
                // Only blocks leading to an area are filled; the others are only outlined and
                // named.
                if (block.getAreaId() != null) {
                    fillPaint.setColor(chosen ? selected : available);
                    canvas.drawRect(block.getBounds(), fillPaint);
                }
                strokePaint.setColor(chosen ? selectedStroke : border);
                canvas.drawRect(block.getBounds(), strokePaint);
                if (block.getName() != null) {
                    textPaint.setColor(Color.BLACK);
                    canvas.drawText(block.getName(), block.getBounds().centerX(), block.getBounds().centerY(), textPaint);
                }
            }
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                if (area.getBounds() == null) {
                    continue;
                }
                // Selected first, then the category colour when selectable and passing the filter,
                // else the unavailable colour.
                fillPaint.setColor(selection.contains(area) ? selected
                        : area.isSelectable() && passesFilter(area.getPriceCategory()) ? area.getPriceCategory().getBackgroundColor() : unavailable);
                canvas.drawRect(area.getBounds(), fillPaint);
            }
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        boolean chosen = selection.contains(seat);
                        fillPaint.setColor(chosen ? selected
                                : seat.isSelectable() && passesFilter(seat.getPriceCategory()) ? seat.getPriceCategory().getBackgroundColor() : unavailable);
                        canvas.drawCircle(seat.getX(), seat.getY(), seatRadius, fillPaint);
                        if (chosen) {
                            strokePaint.setColor(selectedStroke);
                            canvas.drawCircle(seat.getX(), seat.getY(), seatRadius, strokePaint);
                        }
                    }
                }
            }
        }
        // Undoes the transform for drawing that follows.
        canvas.restore();
    }
}
