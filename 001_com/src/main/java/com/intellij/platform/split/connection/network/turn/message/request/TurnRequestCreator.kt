package com.intellij.platform.split.connection.network.turn.message.request

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import org.ice4j.message.Message
import org.ice4j.stack.TransactionID

object TurnRequestCreator {
  private val logger = logger<TurnRequestCreator>()

  /** Builds the request named [name] and gives it a new transaction id. */
  fun create(name: String, build: () -> Message): Message {
    val message = build()
    message.transactionID = TransactionID.createNewTransactionID().bytes
    logger.trace { name + ": " + message }
    return message
  }
}
