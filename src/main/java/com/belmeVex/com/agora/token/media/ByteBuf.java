package com.belmeVex.com.agora.token.media;

/**
 * The buffer that Packable and PackableEx marshal to and from. Nothing in the app packs with it:
 * its tokens are built by Agora's token library (io.agora.media, io.agora.rtm).
 */
public class ByteBuf {
}
