package app.libs.shared.feedback.model;

/**
 * The loaded feedback options, handed to Feedback$FeedbackCallback.getOption. No caller reads a
 * member of it.
 */
public class FeedbackOptionEntity {
}
