package com.android.mltcode.paycertificationapi;

import org.gagravarr.ogg.audio.OggAudioTagsHeader;

/**
 * The comment (tags) header packet of an Ogg stream.
 */
public interface CommentHeader extends OggAudioTagsHeader {
}
