package com.mathworks.mlwebservices.cws.v2.gen;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;

/**
 * Stand-in for the content web service, served by {@link com.mathworks.standin.StandInServer} as
 * ContentService. It reads documents from a folder, one file a GUID, named by the GUID.
 */
public class ContentServiceStandIn {
    /**
     * The service parameter that names the content folder.
     */
    public static final String FOLDER = "contentFolder";

    public ContentResponse getContent(final ContentRequest request) throws IOException {
        final File folder = new File((String) MessageContext.getCurrentMessageContext().getAxisService()
                                                            .getParameterValue(FOLDER));
        final File document = new File(folder, request.getGuid());
        if (!document.isFile()) {
            throw new AxisFault(String.format("getContent: no document %s", request.getGuid()));
        }
        final ContentResponse response = new ContentResponse();
        response.setContent(new String(Files.readAllBytes(document.toPath()), StandardCharsets.UTF_8));
        return response;
    }
}
