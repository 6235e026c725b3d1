package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 8023 (ApiInt): the topics a post can be tagged with.
 */
public class GetTopicListBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private List<TopicListBean> topic_list;

	public List<TopicListBean> getTopic_list() {
		return topic_list;
	}

	public static class TopicListBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String topic_id;
		private String name;

		public String getTopic_id() {
			return topic_id;
		}

		public String getName() {
			return name;
		}
	}
}
