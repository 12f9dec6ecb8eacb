package com.jh.live.utils;

import com.jh.util.DensityUtil;

/**
 * dip2px as the live screens call it: {@link DensityUtil#dip2px}.
 */
public class DisplayUtils extends DensityUtil {
}
