/*
 * Callback that receives loaded feedback options and a feedback entity for submission.
 */
package com.syvitia.libs.feedback;

import app.libs.shared.feedback.model.FeedbackEntity;
import app.libs.shared.feedback.model.FeedbackOptionEntity;

public interface Feedback$FeedbackCallback {
        void getOption(FeedbackOptionEntity feedbackOptionEntity);
        void submitFeedback(FeedbackEntity feedbackEntity);
    }
