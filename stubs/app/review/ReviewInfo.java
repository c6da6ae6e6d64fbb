// Stand-in for the Play In-App Review ReviewInfo (not served here): the token a review flow is
// launched with; this stand-in never hands one out.
package app.review;

public final class ReviewInfo {
}
