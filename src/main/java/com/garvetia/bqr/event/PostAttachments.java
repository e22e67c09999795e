/*
 * Bundles the three possible picks for a note being published into one event object. The
 * constructor stores all three exactly as given, so a receiver learns what was picked by checking
 * which getter returns non-null. Nothing here enforces that only one of them is set.
 */
package com.garvetia.bqr.event;

import com.garvetia.bqr.bean.ClassifyItem;
import com.garvetia.bqr.bean.NoteAddressItem;
import com.garvetia.bqr.bean.TopicItem;

/**
 * Address, classify or topic picked for a note being published; the others are null.
 */
public class PostAttachments {
    private NoteAddressItem address;
    private ClassifyItem classify;
    private TopicItem topic;

    public PostAttachments(NoteAddressItem address, ClassifyItem classify, TopicItem topic) {
        this.address = address;
        this.classify = classify;
        this.topic = topic;
    }

    public NoteAddressItem getAddress() {
        return address;
    }

    public ClassifyItem getClassify() {
        return classify;
    }

    public TopicItem getTopic() {
        return topic;
    }
}
