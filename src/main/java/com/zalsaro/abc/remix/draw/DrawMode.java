/*
 * Picks what a touch on the drawing view does: nothing, stroke, or fill.
 */
package com.zalsaro.abc.remix.draw;

@SuppressWarnings("WeakerAccess")
enum DrawMode {

    drawNone,
    drawLine,
    drawFlood
}
