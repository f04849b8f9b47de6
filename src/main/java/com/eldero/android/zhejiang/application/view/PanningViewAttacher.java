package com.eldero.android.zhejiang.application.view;

/**
 * Pans a picture slowly across its image view. Its animator listeners, fling and update steps
 * (PanningViewAttacher*) hold the attacher they act on; their bodies, like the attacher's own,
 * are gone behind the packer, so nothing of the panning itself is left to write.
 */
class PanningViewAttacher {
}
