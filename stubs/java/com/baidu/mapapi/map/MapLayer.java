// Stands in for the Baidu map SDK's MapLayer: the map's drawing layers.
package com.baidu.mapapi.map;

public enum MapLayer {
    MAP_LAYER_OVERLAY,
    MAP_LAYER_LOCATION
}
