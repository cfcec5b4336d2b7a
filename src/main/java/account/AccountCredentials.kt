package account

/**
 * The signed-in social account: its token and e-mail, with id and names (empty when unknown).
 */
data class AccountCredentials(
    val token: String,
    val email: String,
    val userId: String,
    val profileName: String,
    val nickname: String,
)
