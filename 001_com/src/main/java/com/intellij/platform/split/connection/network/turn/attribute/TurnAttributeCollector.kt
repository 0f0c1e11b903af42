package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.message.Message

object TurnAttributeCollector {
  /** The address the server saw the request come from, from the message's XOR-MAPPED-ADDRESS. */
  fun getMappedAddress(message: Message): TransportAddress {
    val attribute = message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute
                    ?: throw StunException(StunException.ILLEGAL_ARGUMENT, "No mapped address in $message")
    return attribute.getAddress(message.transactionID)
  }
}
