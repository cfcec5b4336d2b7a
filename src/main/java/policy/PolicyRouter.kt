/*
 * Navigation contract with one call for each legal document screen.
 */
package policy

/**
 * Opens the app's legal documents.
 */
interface PolicyRouter {
    fun openPrivacyPolicy()
    fun openTermsOfUse()
}
