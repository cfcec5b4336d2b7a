/*
 * Server response type with no fields beyond ServerResponse.
 */
package app.network.model

import responses.ServerResponse

class PlaceholderResponseG : ServerResponse
