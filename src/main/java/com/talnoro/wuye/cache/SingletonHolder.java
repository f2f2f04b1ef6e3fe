/*
 * Creates the one ImageLoaderHelper when this holder class is first initialised.
 */
package com.talnoro.wuye.cache;

final class SingletonHolder {
    static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();
}
