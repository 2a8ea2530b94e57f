/*
 * Adds reading a type's state back from a ByteBuf to Packable.
 */
package com.belmeVex.com.agora.token.media;

public interface PackableEx extends Packable {
  void unmarshal(ByteBuf in);
}
