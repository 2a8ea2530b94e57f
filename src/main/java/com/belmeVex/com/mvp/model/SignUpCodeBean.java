package com.belmeVex.com.mvp.model;

/**
 * Reply of the verification-code requests (send and check). Callers read only the fields
 * inherited from Base: code "0000" with message "success" means the request went through.
 */
public class SignUpCodeBean extends Base {
}
