/*
 * Exception whose message joins the code and response JSON, then the request after a blank line.
 */
package com.valbelia.stretchit.core_lib.exceptions

class LoggedApiError(code: Int, responseJson: String, request: String) :
	Exception("api error: $code, $responseJson\n\n$request")
