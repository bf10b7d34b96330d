/*
 * Captures a Media item, a nested e_2 content function and a changed value, then forwards them
 * with the two invoke arguments to one of two item renderers. Kind 0 goes to the progress-photo
 * item, and every other kind goes to the gallery item renderer.
 */
package com.valbelia.stretchit.app.joined_challenge.views;

import W.m_2;

import com.valbelia.stretchit.app.progress_gallery.views.GalleryItemKt;
import com.valbelia.stretchit.core_lib.dataset.Media;

import rb.e_2;

public final class MediaItemLambda implements e_2 {
    public final int kind;
    public final e_2 content;
    public final Media media;
    public final int changed;

    public MediaItemLambda(Media media, e_2 content, int changed, int kind) {
        this.kind = kind;
        this.media = media;
        this.content = content;
        this.changed = changed;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same argument order: media, content, changed, then the cast first
        // argument and this unboxed int.
        int intValue = ((Integer) obj2).intValue();
        m_2 composer = (m_2) obj;
        switch (this.kind) {
            case 0:
                return ProgressPhotosKt.renderPhotoItem(this.media, this.content, this.changed, composer, intValue);
            default:
                return GalleryItemKt.renderGalleryItem(this.media, this.content, this.changed, composer, intValue);
        }
    }
}
