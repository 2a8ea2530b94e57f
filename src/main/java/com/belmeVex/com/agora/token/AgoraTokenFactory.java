/*
 * Lets callers obtain a new AgoraToken without naming its concrete class.
 */
package com.belmeVex.com.agora.token;

public interface AgoraTokenFactory {

    AgoraToken newTokenBuild();
}
