// Stands in for Segment's base event message.
package app.messages

open class Message
