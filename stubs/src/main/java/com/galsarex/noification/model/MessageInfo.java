// Stand-in for the notification service client's message (outside code, no registry serves it).
// Holds the fields AbstractNoticeService fills: the notice's title, content, url and tags copied
// by property name, the scope, the message type and the receivers.
package com.galsarex.noification.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class MessageInfo {
    private Scope scope;
    private Integer type;
    private List<Long> receiverIds;
    private String title;
    private String content;
    private String url;
    private List<String> tags;
}
