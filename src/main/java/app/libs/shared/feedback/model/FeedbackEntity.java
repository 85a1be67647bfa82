package app.libs.shared.feedback.model;

/**
 * The feedback a user submits, handed to Feedback$FeedbackCallback.submitFeedback. No caller reads
 * a member of it.
 */
public class FeedbackEntity {
}
