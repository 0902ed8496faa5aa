/*
 * Decodes hex-encoded ABI return data into web3j values for two fixed output layouts. Each method
 * builds an ordered list of type references, cuts off the leading 8 hex characters, and lets
 * FunctionReturnDecoder read the rest in that order.
 */
package io.taldano.bankwallet.core.managers;

import java.util.ArrayList;
import java.util.List;

import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Uint256;

public class NodeRegister {

    // Skips the 4-byte function selector (8 hex chars) before decoding the return values.
    public static List<Type> decodeCreateSuperNode(String hexString) {
        // The order of these references sets the order of the result: index 0 Bool, 1 Address, 2
        // Uint256, 3 to 5 Utf8String, 6 to 8 Uint256, nine values in all.
        List OUTPUT_PARAMETERS = new ArrayList<>();
        OUTPUT_PARAMETERS.add(new TypeReference<Bool>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Address>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Uint256>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Utf8String>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Utf8String>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Utf8String>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Uint256>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Uint256>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Uint256>() {
        });

        // The input must not start with "0x", because the first 8 characters are cut off; input
        // shorter than 8 characters throws StringIndexOutOfBoundsException.
        return FunctionReturnDecoder.decode(
                hexString.substring(8), OUTPUT_PARAMETERS);
    }

    /**
     * Returns seven values: Bool, Address, Uint256, two Utf8String, then two Uint256.
     */
    public static List<Type> decodeCreateMasterNode(String hexString) {
        List OUTPUT_PARAMETERS = new ArrayList<>();
        OUTPUT_PARAMETERS.add(new TypeReference<Bool>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Address>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Uint256>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Utf8String>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Utf8String>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Uint256>() {
        });
        OUTPUT_PARAMETERS.add(new TypeReference<Uint256>() {
        });

        // Cuts off the same 8-character selector as the method above.
        return FunctionReturnDecoder.decode(
                hexString.substring(8), OUTPUT_PARAMETERS);
    }
}
