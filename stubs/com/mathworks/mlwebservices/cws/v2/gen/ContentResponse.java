package com.mathworks.mlwebservices.cws.v2.gen;

/**
 * Stand-in for the content service's answer: the document's text.
 */
public class ContentResponse {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }
}
