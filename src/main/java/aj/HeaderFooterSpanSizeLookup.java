/*
 * Gives header and footer rows the full row width of a GridLayoutManager and leaves every other
 * position to a wrapped lookup. getSpanSize asks the checker about the position first and only
 * falls through to the base lookup for data items.
 */
package aj;

import androidx.recyclerview.widget.GridLayoutManager;

import zi.SpanSizeRules;

/**
 * Span size lookup that gives header and footer positions the configured span.
 */
public final class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Decides whether a position is a header or a footer; it is consulted before the base lookup
     * on every call.
     */
    public final SpanSizeRules headerFooterChecker;
    /**
     * Supplies span sizes for data items; it only sees positions the checker rejected.
     */
    public final GridLayoutManager.SpanSizeLookup baseSpanSizeLookup;
    /**
     * Must be a GridSpanSizeConfig at runtime, because getSpanSize casts it to read spanCount.
     */
    public final yi.SpanSizeConfig spanSizeConfig;

    /**
     * Конструктор.
     *
     * @param baseSpanSizeLookup Базовая реализация.
     * @param spanSizeConfig     Конфигурация.
     * @param headerFooterChecker    Проверка на тип элемента.
     */
    public HeaderFooterSpanSizeLookup(final GridLayoutManager.SpanSizeLookup baseSpanSizeLookup,
                                      final yi.SpanSizeConfig spanSizeConfig,
                                      final SpanSizeRules headerFooterChecker) {
        this.baseSpanSizeLookup = baseSpanSizeLookup;
        this.spanSizeConfig = spanSizeConfig;
        this.headerFooterChecker = headerFooterChecker;
    }

    @Override
    public int getSpanSize(int position) {
        // Both header and footer positions count as non-data rows, so one check covers either end
        // of the list.
        boolean itemIsNotDataView = headerFooterChecker.isHeader(position)
                || headerFooterChecker.isFooter(position);
        if (itemIsNotDataView) {
            // Returning the full span count makes the item fill a whole row, e.g. 3 with a
            // three-column grid.
            return ((yi.GridSpanSizeConfig) spanSizeConfig).spanCount;
        } else {
            return baseSpanSizeLookup.getSpanSize(position);
        }
    }
}
