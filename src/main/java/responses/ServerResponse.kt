package responses

/**
 * Marks the models that the game server's JSON replies are read into.
 */
interface ServerResponse
