// Stands in for the Baidu search SDK's PoiSearch: finds places named from the keyword around the given centre.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    /** How many places match a keyword round any centre, and how many a page holds. */
    private static final int MATCHES = 15;
    private static final int PAGE_CAPACITY = 10;

    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult();
        result.currentPageNum = option.pageNum;
        if (option.location != null && option.keyword != null && !option.keyword.trim().isEmpty()) {
            List<PoiInfo> page = Places.around(option.location, option.radius, option.keyword.trim(),
                    option.pageNum * PAGE_CAPACITY, PAGE_CAPACITY, MATCHES);
            if (!page.isEmpty()) {
                result.allPoi = page;
            }
        }
        if (result.allPoi == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        Places.deliver(() -> {
            if (mListener != null) {
                mListener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
