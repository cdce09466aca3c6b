/*
 * Singleton that builds client event reports with LogBuilder and writes each one as a warning in
 * the LOGGING category. The enums name the event, the error type and the underlying reason that a
 * report may carry.
 */
package pl.evdedex.dziecko.google.play.logging;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;

/**
 * Reports client events. The logging server is not rebuilt: each entry is written to the log.
 */
@Singleton
public class LoggingService {

	public enum ClientEvent {
		VIEWER_ARTICLE_ERROR
	}

	public enum ClientEventErrorType {
		MISSING_DATA,
		XML_PARSE
	}

	public enum ClientEventUnderlyingReason {
		CANNOT_LOAD_ARTICLE
	}

	@Inject
	public LoggingService() {
	}

	/**
	 * Each call returns a new builder, so reports never share values.
	 */
	public LogBuilder createLogBuilder() {
		return new LogBuilder();
	}

	/**
	 * Collects one entry; send writes it.
	 */
	public static class LogBuilder {

		private String _issueId;
		private ClientEvent _clientEvent;
		private ClientEventErrorType _clientEventErrorType;
		private String _articleId;
		private ClientEventUnderlyingReason _clientEventUnderlyingReason;

		public LogBuilder setIssueId(String issueId) {
			_issueId = issueId;
			return this;
		}

		public LogBuilder setClientEvent(ClientEvent clientEvent) {
			_clientEvent = clientEvent;
			return this;
		}

		public LogBuilder setClientEventErrorType(ClientEventErrorType clientEventErrorType) {
			_clientEventErrorType = clientEventErrorType;
			return this;
		}

		public LogBuilder setArticleId(String articleId) {
			_articleId = articleId;
			return this;
		}

		public LogBuilder setClientEventUnderlyingReason(ClientEventUnderlyingReason reason) {
			_clientEventUnderlyingReason = reason;
			return this;
		}

		/**
		 * Unset fields print as "null", as in "VIEWER_ARTICLE_ERROR XML_PARSE issue=42
		 * article=null reason=null"; send keeps the values, so calling it again writes the same
		 * entry.
		 */
		public void send() {
			DpsLog.w(DpsLogCategory.LOGGING, "%s %s issue=%s article=%s reason=%s", _clientEvent,
					_clientEventErrorType, _issueId, _articleId, _clientEventUnderlyingReason);
		}
	}
}
