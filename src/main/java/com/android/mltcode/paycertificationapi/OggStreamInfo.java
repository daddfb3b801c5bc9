/*
 * Read access to an Ogg stream's identification, comment and setup headers, plus getSid and its
 * OggStreamType.
 */
package com.android.mltcode.paycertificationapi;

import org.gagravarr.ogg.OggStreamIdentifier;

public interface OggStreamInfo {
    IdentificationHeader getIdentificationHeader();

    CommentHeader getCommentHeader();

    SetupHeader getSetupHeader();

    int getSid();

    OggStreamIdentifier.OggStreamType getType();
}
