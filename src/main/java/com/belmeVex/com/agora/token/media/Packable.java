/*
 * Contract for types that write themselves into a ByteBuf and return a ByteBuf.
 */
package com.belmeVex.com.agora.token.media;

public interface Packable {
  ByteBuf marshal(ByteBuf out);
}
