// Stands in for the Baidu search SDK's PoiDetailSearchResult: the answer to a place-detail search (never asked here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
