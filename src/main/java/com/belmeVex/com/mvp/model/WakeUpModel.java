/*
 * Declares no fields, so it parses only what Base itself maps.
 */
package com.belmeVex.com.mvp.model;

public class WakeUpModel extends Base {
}
