/*
 * The three gender values a profile can hold, including UNKNOWN.
 */
package user.profile;

public enum Gender
{
	MALE, FEMALE, UNKNOWN
}
