/*
 * Builds hex ABI call data for the deposit and batchDeposit contract functions with web3j's
 * FunctionEncoder. depositDecode reads the address argument back out of deposit call data.
 */
package io.taldano.ethereumkit.core;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;

public class Safe4Web3jUtils {
    /**
     * Encodes deposit(address, uint256). The output type list does not change the call data,
     * because the encoder uses only the function name and the inputs.
     */
    public static String getDepositTransactionInput(String address, BigInteger lockDay){
        List _outputParameters = new ArrayList();
        _outputParameters.add(new TypeReference<Uint256>() {
        });
        return FunctionEncoder.encode(
                new Function(
                        "deposit",
                        Arrays.<Type>asList(
                                new Address(address),
                                new Uint256(lockDay)),
                        _outputParameters
                )
        );
    }

    /**
     * Returns the hex ABI encoding of batchDeposit(address, uint256[]): one lock to the address per
     * lock day given, the value sent being shared equally between them.
     */
    public static String getBatchDepositTransactionInput(String address, List<BigInteger> lockDays){
        List<Uint256> days = new ArrayList<>();
        for (BigInteger lockDay : lockDays) {
            days.add(new Uint256(lockDay));
        }
        return FunctionEncoder.encode(new Function("batchDeposit",
                Arrays.<Type>asList(new Address(address), new DynamicArray<>(Uint256.class, days)), new ArrayList<>()));
    }

    public static String depositDecode(String data){
        String address = null;
        try {
            if (data.isEmpty()){
                return address;
            }
            // After "0x" (2 chars) and the 8-char selector, the first 64-char word runs from index
            // 10 to 74; the address is its last 40 chars.
            address = "0x" + data.substring(34, 74);
        }catch (Exception e){
            return address;
        }
        return address;
    }
}
