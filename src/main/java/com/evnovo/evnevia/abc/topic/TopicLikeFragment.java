package com.evnovo.evnevia.abc.topic;

/**
 * Likes tab of a topic: the server's page of the users who praised the host's topic.
 */
public class TopicLikeFragment extends TopicCommentFragment {

    @Override
    protected String pagePath() {
        return "praise";
    }
}
